// Stand-in for Minecraft's entity: a type, a position and a name label.
package net.minecraft;

public class class_1297 {
    private final class_1299 type;
    private final double x;
    private final double y;
    private final double z;
    /** Host side: the label's text (null until set) and whether it shows. */
    public String label;
    public boolean labelVisible;

    public class_1297(class_1299 type, double x, double y, double z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Straight-line distance to the other entity. */
    public double method_5739(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public class_1299 method_5864() {
        return type;
    }

    /**
     * A null name throws here, while Minecraft's method accepts null.
     */
    public void method_5665(class_2561 label) {
        this.label = label.getString();
    }

    public void method_5880(boolean visible) {
        labelVisible = visible;
    }
}
