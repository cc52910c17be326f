// Stand-in for Minecraft's client world: holds entities and finds them by class, box and filter.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_638 {
    private final List<class_1297> entities = new ArrayList<>();

    /** Host side: puts an entity in the world. */
    public void add(class_1297 entity) {
        entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Checks positions only, while Minecraft checks bounding boxes against the box.
            if (type.isInstance(entity)
                    && entity.method_23317() >= box.minX && entity.method_23317() <= box.maxX
                    && entity.method_23318() >= box.minY && entity.method_23318() <= box.maxY
                    && entity.method_23321() >= box.minZ && entity.method_23321() <= box.maxZ
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
