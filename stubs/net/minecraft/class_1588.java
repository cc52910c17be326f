// Stand-in for Minecraft's hostile mob: an entity with health.
package net.minecraft;

public class class_1588 extends class_1297 {
    private final float health;

    public class_1588(class_1299 type, double x, double y, double z, float health) {
        super(type, x, y, z);
        this.health = health;
    }

    public float method_6032() {
        return health;
    }
}
