package net.minecraft;

/** Stand-in for the game's draw context: each call is printed as one line. */
public class class_332 {
    public void method_27534(class_310.TextRenderer textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.printf("  text \"%s\" centred at %d,%d #%X%n", text.getString(), centerX, y, color);
    }

    /**
     * The shadow flag is ignored; the game's draw context draws a shadow when it is true.
     */
    public void method_51433(class_310.TextRenderer textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("  text \"%s\" at %d,%d #%X%n", text, x, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("  fill %d,%d to %d,%d #%X%n", x1, y1, x2, y2, color);
    }
}
