// Stand-in for FML's FMLCommonSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    /**
     * Queued work runs only when runEnqueuedWork is called, a method NeoForge's event does not
     * have.
     */
    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            runnable.run();
            done.complete(null);
        });
        return done;
    }
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
