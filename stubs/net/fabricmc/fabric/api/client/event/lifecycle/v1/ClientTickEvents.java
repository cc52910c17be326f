// Stand-in for the Fabric API's client tick events: keeps the end-of-tick handlers; the host runs them.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final EndTickEvent END_CLIENT_TICK = new EndTickEvent();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class EndTickEvent {
        private final List<EndTick> handlers = new ArrayList<>();

        public void register(EndTick handler) {
            handlers.add(handler);
        }

        /** Host side: ends one tick of the given client. */
        public void runAll(class_310 client) {
            for (EndTick handler : handlers) {
                handler.onEndTick(client);
            }
        }
    }
}
