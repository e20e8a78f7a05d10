package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen: its widgets in order, drawn one after another. */
public class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_310.TextRenderer field_22793;
    private final List<Widget> children = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T child) {
        this.children.add(child);
        return child;
    }

    protected void method_37067() {
        this.children.clear();
        this.focused = null;
    }

    /**
     * Always false here, whereas the game's screen passes the scroll to the widget under the
     * mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget child : this.children) {
            child.method_48579(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /** The host's click: the widget under the point takes it and the focus. */
    void click(double mouseX, double mouseY) {
        for (Widget child : this.children) {
            if (child.isMouseOver(mouseX, mouseY)) {
                this.focused = child;
                child.onClick(mouseX);
                return;
            }
        }
    }

    /** The host's typing goes to the focused text box. */
    void type(String text) {
        if (this.focused instanceof class_342 box) box.type(text);
    }
}
