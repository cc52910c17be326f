// Stand-in for Minecraft's player: keeps the last message shown on the action bar.
package net.minecraft;

public class class_1657 extends class_1297 {
    /** Host side: the last action-bar message, or null when none was shown. */
    public String actionBar;

    public class_1657(double x, double y, double z) {
        super(new class_1299("Player"), x, y, z);
    }

    public void method_7353(class_2561 message, boolean onActionBar) {
        if (onActionBar) {
            actionBar = message.getString();
        }
    }
}
