package net.minecraft;

/** Stand-in for the game's button. */
public class class_4185 extends Widget {
    private class_2561 message;
    private final Action onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, Action onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, Action onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF404040);
        context.method_27534(class_310.method_1551().field_1772, this.message, this.x + this.width / 2, this.y + 6, 0xFFFFFF);
    }

    @Override
    void onClick(double mouseX) {
        this.onPress.press(this);
    }

    public interface Action {
        void press(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final Action onPress;
        private int x;
        private int y;
        /**
         * Width and height start at zero here, while the game's builder starts them at 150 by 20,
         * so a button built without method_46434 has no area.
         */
        private int width;
        private int height;

        private Builder(class_2561 message, Action onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress);
        }
    }
}
