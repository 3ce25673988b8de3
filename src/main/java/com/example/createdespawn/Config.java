/*
 * Builds the mod's common config spec in one static initializer: a shared builder opens an
 * andesite section, defines that suppressor's minimum RPM, radius and stress impact, and closes
 * it. It then does the same for a brass section that adds default and maximum radius, Liquid
 * Experience duration and tank capacity. Each entry gets a comment and a translation key from
 * key(). SPEC is built only after both sections are popped, so every value handle belongs to it.
 */
package com.example.createdespawn;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common configuration, Create-style: every value has a comment and a translation key under
 * {@code create_despawn.configuration.*} so the NeoForge config GUI shows readable names and tooltips.
 *
 * <p>The {@code andesite} section configures the Andesite Spawn Suppressor, the {@code brass}
 * section the Brass Spawn Suppressor.
 */
public final class Config {

    /**
     * Prefixes an entry name with the mod id, so key("radius") yields
     * "create_despawn.configuration.radius"; the config GUI looks up that entry's label and
     * tooltip under this key.
     */
    private static String key(String name) {
        return CreateDespawn.MODID + ".configuration." + name;
    }

    /**
     * Must stay above the static block: static initializers run in textual order, and moving this
     * below would leave the builder null when the block first calls comment().
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // ------------------------------------------------------------------
    // Andesite Spawn Suppressor
    // ------------------------------------------------------------------

    public static final ModConfigSpec.DoubleValue RPM_THRESHOLD;
    public static final ModConfigSpec.IntValue RADIUS;
    public static final ModConfigSpec.DoubleValue STRESS_IMPACT;

    // ------------------------------------------------------------------
    // Brass Spawn Suppressor
    // ------------------------------------------------------------------

    public static final ModConfigSpec.DoubleValue BRASS_RPM_THRESHOLD;
    public static final ModConfigSpec.IntValue BRASS_DEFAULT_RADIUS;
    public static final ModConfigSpec.IntValue BRASS_MAX_RADIUS;
    public static final ModConfigSpec.DoubleValue BRASS_STRESS_IMPACT;
    public static final ModConfigSpec.DoubleValue BRASS_XP_MINUTES_PER_BUCKET;
    public static final ModConfigSpec.IntValue BRASS_XP_TANK_CAPACITY;

    static final ModConfigSpec SPEC;

    static {
        // push() opens a nested section, so every define up to the matching pop() lands under
        // andesite.*; each push needs its pop before build().
        BUILDER.comment("Andesite Spawn Suppressor")
                .translation(key("andesite"))
                .push("andesite");

        RPM_THRESHOLD = BUILDER
                .comment("Minimum absolute rotation speed (RPM) needed to protect. Below this the suppressor is inactive.")
                .translation(key("minimumRpm"))
                .defineInRange("minimumRpm", 16.0, 0.0, 256.0);

        RADIUS = BUILDER
                .comment("Radius (in blocks) in which hostile mob spawns are cancelled.")
                .translation(key("radius"))
                .defineInRange("radius", 8, 1, 128);

        // Per the comment string, the total load is this value times the absolute speed, so the
        // default 4.0 at 16 RPM gives 64 SU.
        STRESS_IMPACT = BUILDER
                .comment("Stress impact in SU per RPM (total = value x |RPM|). Changes apply when the kinetic network updates.")
                .translation(key("stressImpact"))
                .defineInRange("stressImpact", 4.0, 0.0, 1024.0);

        BUILDER.pop();

        BUILDER.comment("Brass Spawn Suppressor (radius adjustable in-world via its value panel)")
                .translation(key("brass"))
                .push("brass");

        // Uses the same path name minimumRpm as the andesite entry, but inside the brass section
        // it resolves to brass.minimumRpm; only the translation key needs the brass prefix to stay
        // distinct.
        BRASS_RPM_THRESHOLD = BUILDER
                .comment("Minimum absolute rotation speed (RPM) needed to protect. Below this the suppressor is inactive.")
                .translation(key("brassMinimumRpm"))
                .defineInRange("minimumRpm", 32.0, 0.0, 256.0);

        BRASS_DEFAULT_RADIUS = BUILDER
                .comment("Radius a newly placed Brass Spawn Suppressor starts with (in blocks).")
                .translation(key("brassDefaultRadius"))
                .defineInRange("defaultRadius", 16, 1, 128);

        BRASS_MAX_RADIUS = BUILDER
                .comment("Highest radius that can be selected in the value panel (in blocks).")
                .translation(key("brassMaxRadius"))
                .defineInRange("maxRadius", 32, 1, 128);

        BRASS_STRESS_IMPACT = BUILDER
                .comment("Stress impact in SU per RPM (total = value x |RPM|). Changes apply when the kinetic network updates.")
                .translation(key("brassStressImpact"))
                .defineInRange("stressImpact", 8.0, 0.0, 1024.0);

        // At the default 30 minutes per 1000 mB, a full default 4000 mB tank covers 4 x 30 = 120
        // minutes.
        BRASS_XP_MINUTES_PER_BUCKET = BUILDER
                .comment("How many minutes of protection 1000 mB of Liquid Experience (Create: Enchantment Industry) lasts.")
                .translation(key("brassXpMinutesPerBucket"))
                .defineInRange("xpMinutesPerBucket", 30.0, 1.0, 1440.0);

        BRASS_XP_TANK_CAPACITY = BUILDER
                .comment("Liquid Experience tank capacity in mB. Applies to newly loaded blocks.")
                .translation(key("brassXpTankCapacity"))
                .defineInRange("xpTankCapacity", 4000, 1000, 64000);

        BUILDER.pop();

        // Built last, after both pops, so the spec holds every value defined above; CreateDespawn
        // registers it as the common config.
        SPEC = BUILDER.build();
    }

    private Config() {}
}
