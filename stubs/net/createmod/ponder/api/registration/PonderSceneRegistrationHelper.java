// Stand-in for Ponder's PonderSceneRegistrationHelper: keeps the storyboards per component.
package net.createmod.ponder.api.registration;

import java.util.*;
import net.createmod.ponder.api.scene.*;

public class PonderSceneRegistrationHelper<T> {
    public final Map<T, List<StoryBoard>> storyBoards = new LinkedHashMap<>();
    @SafeVarargs
    public final MultiSceneBuilder forComponents(T... components) { return new MultiSceneBuilder(List.of(components)); }
    public class MultiSceneBuilder {
        private final List<T> components;
        MultiSceneBuilder(List<T> components) { this.components = components; }
        public MultiSceneBuilder addStoryBoard(String schematicLocation, PonderStoryBoard storyBoard) {
            components.forEach(c -> storyBoards.computeIfAbsent(c, k -> new ArrayList<>()).add(new StoryBoard(schematicLocation, storyBoard)));
            return this;
        }
    }
    public record StoryBoard(String schematicLocation, PonderStoryBoard board) {}
    public interface PonderStoryBoard { void program(SceneBuilder scene, SceneBuildingUtil util); }
}
