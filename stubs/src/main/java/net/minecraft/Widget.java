package net.minecraft;

/** Stand-in for the game's widget base: a box on a screen that draws itself. */
public abstract class Widget {
    final int x;
    final int y;
    final int width;
    final int height;

    Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int method_46426() {
        return this.x;
    }

    public int method_46427() {
        return this.y;
    }

    public int method_25368() {
        return this.width;
    }

    public abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /**
     * Skips the game's active and visible checks.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    /** The host's click inside the box. */
    void onClick(double mouseX) {
    }
}
