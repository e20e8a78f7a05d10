package net.minecraft;

/** Stand-in for the game's text box. */
public class class_342 extends Widget {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_310.TextRenderer textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public String method_1882() {
        return this.text;
    }

    /**
     * Unlike the game's text box, this stores text past the maximum length without cutting it.
     */
    public void method_1852(String text) {
        this.text = text;
    }

    /** The host's typing: what goes past the maximum length is dropped. */
    void type(String typed) {
        String joined = this.text + typed;
        this.text = joined.substring(0, Math.min(joined.length(), this.maxLength));
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        context.method_51433(class_310.method_1551().field_1772, this.text, this.x + 4, this.y + 6, 0xFFE0E0E0, true);
    }
}
