package net.minecraft;

/** Stand-in for the game's slider: its value, 0 to 1, moves only from the host's click. */
public abstract class class_357 extends Widget {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX) {
        // The game's slider excludes 4 pixels at each end.
        double value = Math.min(1.0, Math.max(0.0, (mouseX - this.x) / this.width));
        if (value == this.field_22753) return;
        this.field_22753 = value;
        this.method_25344();
        this.method_25346();
    }
}
