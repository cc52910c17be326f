// Stand-in for Minecraft's friendly (passive) mob.
package net.minecraft;

public class class_1296 extends class_1297 {
    public class_1296(class_1299 type, double x, double y, double z) {
        super(type, x, y, z);
    }
}
