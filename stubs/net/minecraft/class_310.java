// Stand-in for Minecraft's game client: its player and its world, null until set.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
    public class_638 field_1687;
}
