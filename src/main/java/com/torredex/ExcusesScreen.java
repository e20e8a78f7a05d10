/*
 * Builds a settings view over the shared ModConfig: a mod on/off toggle, a delay slider, a text
 * box with an Add button, a scrollable list of excuse rows (each with a toggle and a remove
 * button), and a Done button. Each control writes straight into the config and saves it. Adding,
 * removing or scrolling rebuilds the view by clearing all widgets and running the layout method
 * again. scrollOffset survives those rebuilds and is clamped during layout, so it is the only list
 * position kept between passes.
 */
package com.torredex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ExcusesScreen extends class_437 {
    /**
     * The same instance TorreDex reads when reacting to messages, so toggles made here take effect
     * without reloading.
     */
    private final ModConfig config;
    /**
     * Reopened by method_25419 when the view closes.
     */
    private final class_437 previousScreen;
    private class_342 newExcuseBox;
    private final static int ROW_HEIGHT = 24;
    /**
     * Slider fraction 0.0–1.0 maps onto 0–40 ticks, both when setting the value and when drawing
     * the label.
     */
    private final static int MAX_DELAY_TICKS = 40;

    /**
     * Pixel offset of the list, not a row index; out-of-range values are tolerated until the next
     * layout pass clamps them.
     */
    private int scrollOffset = 0;
    private int listTop;
    private int listBottom;

    public ExcusesScreen(ModConfig config, class_437 previousScreen) {
        super(class_2561.method_43470("Excuses Configuration"));
        this.config = config;
        this.previousScreen = previousScreen;
    }

    @Override
    protected void method_25426() {
        int midX = this.field_22789 / 2;
        int startY = 40;

        this.method_37063(
            class_4185.method_46430(
                class_2561.method_43470("Mod Enabled: " + (config.modEnabled ? "§aON" : "§cOFF")),
                btn -> {
                    config.modEnabled = !config.modEnabled;
                    btn.method_25355(class_2561.method_43470("Mod Enabled: " + (config.modEnabled ? "§aON" : "§cOFF")));
                    config.save();
                }
            ).method_46434(midX - 100, startY, 200, 20).method_46431()
        );

        startY += 40;
        // Example: delayTicks 6 gives 6 / 40 = 0.15; a stored value above 40 clamps the knob to
        // 1.0, and the config keeps that value until the slider is moved.
        double initialFraction = Math.min(1.0, Math.max(0.0, (double) config.delayTicks / MAX_DELAY_TICKS));
        this.method_37063(new DelaySlider(midX - 140, startY, 280, 20, initialFraction));

        startY += 40;
        this.newExcuseBox = new class_342(this.field_22793, midX - 140, startY, 210, 20, class_2561.method_43470("New excuse"));
        this.newExcuseBox.method_1880(256);
        this.method_37063(this.newExcuseBox);

        this.method_37063(
            class_4185.method_46430(
                class_2561.method_43470("Add"),
                btn -> {
                    // Input is trimmed, and the key check is exact and case-sensitive, so "Lag"
                    // and "lag" are separate entries.
                    String phrase = newExcuseBox.method_1882().trim();
                    if (!phrase.isEmpty() && !config.excuses.containsKey(phrase)) {
                        config.excuses.put(phrase, true);
                        config.save();
                        // The huge value is clamped to maxScroll during the rebuild below; halving
                        // it leaves room for the scroll handler's subtraction.
                        scrollOffset = Integer.MAX_VALUE / 2; // jump to bottom for newest entry
                        newExcuseBox.method_1852("");
                        rebuild();
                    }
                }
            ).method_46434(midX + 75, startY, 65, 20).method_46431()
        );

        startY += 28;

        this.listTop = startY;
        // Stops the list 40 px above the bottom, clear of the Done button placed at height minus
        // 30.
        this.listBottom = this.field_22790 - 40;

        // Row order follows the map's iteration order; ModConfig uses a LinkedHashMap, so added
        // entries land at the end.
        List<String> keys = new ArrayList<>(config.excuses.keySet());
        int contentHeight = keys.size() * ROW_HEIGHT;
        int visibleHeight = Math.max(0, listBottom - listTop);
        // Example: 10 excuses give 240 px of content; with 150 px visible, maxScroll is 90, so at
        // most the last few rows are hidden.
        int maxScroll = Math.max(0, contentHeight - visibleHeight);

        // Clamping here covers wheel scrolling past either end, the Add jump, and a list that
        // shrank after a removal.
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;

        for (int i = 0; i < keys.size(); i++) {
            final String excuse = keys.get(i);

            // Example: listTop 108, scrollOffset 24, i = 2 gives rowY 108 + 48 - 24 = 132.
            int rowY = listTop + i * ROW_HEIGHT - scrollOffset;
            // Rows are skipped instead of clipped, so a partly visible row can still draw past the
            // list top; one reaching past the bottom is skipped so it cannot cover Done.
            if (rowY + 20 < listTop || rowY + 20 > listBottom) {
                continue;
            }

            // The value is unboxed from the map; entries come from Boolean.TRUE puts or toggles,
            // so it is set for every listed key.
            boolean currentState = config.excuses.get(excuse);

            this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470((currentState ? "§a[ON] " : "§c[OFF] ") + "§f" + excuse),
                    btn -> {
                        // Reads the map rather than the captured currentState, so repeated clicks
                        // keep alternating without a rebuild.
                        boolean newState = !config.excuses.get(excuse);
                        config.excuses.put(excuse, newState);
                        btn.method_25355(class_2561.method_43470((newState ? "§a[ON] " : "§c[OFF] ") + "§f" + excuse));
                        config.save();
                    }
                ).method_46434(midX - 150, rowY, 250, 20).method_46431()
            );

            this.method_37063(
                class_4185.method_46430(
                    class_2561.method_43470("§cX"),
                    btn -> {
                        // Removal needs a rebuild so later rows move up; the following layout pass
                        // clamps the scroll if the list got shorter.
                        config.excuses.remove(excuse);
                        config.save();
                        rebuild();
                    }
                ).method_46434(midX + 105, rowY, 25, 20).method_46431()
            );
        }

        // Placed below listBottom, so visible rows never overlap it.
        this.method_37063(
            class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> method_25419()
            ).method_46434(midX - 100, this.field_22790 - 30, 200, 20).method_46431()
        );
    }

    // Scrolling inside the list area moves the excuse rows
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only the band between listTop and listBottom scrolls the list; the wheel elsewhere goes
        // to the default handling.
        if (mouseY >= listTop && mouseY <= listBottom) {
            // Example: one notch with verticalAmount 1.0 lowers the offset by 24 px, one row;
            // negative results are fixed by the clamp in the rebuild.
            scrollOffset -= (int) (verticalAmount * ROW_HEIGHT);
            rebuild();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void rebuild() {
        // Clears all widgets before init runs again; without this, buttons would pile up on every
        // rebuild. Text typed into the new excuse box is kept.
        String typed = this.newExcuseBox.method_1882();
        this.method_37067();
        this.method_25426();
        // The layout pass created a new box, so the saved text is written into that new instance.
        this.newExcuseBox.method_1852(typed);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the title centred at y 10, then the inherited drawing of the
        // widgets on top.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25419() {
        // Writes the file once more, although every control already saved after its change.
        config.save();
        class_310.method_1551().method_1507(previousScreen);
    }

    /**
     * Inner class so it can write to the enclosing screen's config.
     */
    private class DelaySlider extends class_357 {
        public DelaySlider(int x, int y, int width, int height, double value) {
            super(x, y, width, height, class_2561.method_43473(), value);
        }

        /**
         * Empty because the label text is drawn in method_48579 instead.
         */
        @Override
        protected void method_25346() {}

        @Override
        protected void method_25344() {
            // Example: a fraction of 0.5 stores Math.round(20.0) = 20 ticks; a fraction of 0.01
            // rounds to 0.
            config.delayTicks = (int) Math.round(this.field_22753 * MAX_DELAY_TICKS);
            config.save();
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            int sliderLeft = this.method_46426();
            int sliderTop = this.method_46427();
            int sliderWidth = this.method_25368();
            int barHeight = 4;
            int barY = sliderTop + 14;

            graphics.method_51433(
                class_310.method_1551().field_1772,
                "Excuse Delay",
                sliderLeft,
                sliderTop,
                0xFF9999A3,
                false
            );

            // Uses the same rounding as method_25344, so the label matches the value that gets
            // stored.
            int activeTicks = (int) Math.round(this.field_22753 * MAX_DELAY_TICKS);
            graphics.method_51433(
                class_310.method_1551().field_1772,
                activeTicks + " Ticks",
                sliderLeft + sliderWidth - 45,
                sliderTop,
                0xFF9F5BFF,
                false
            );

            graphics.method_25294(sliderLeft, barY, sliderLeft + sliderWidth, barY + barHeight, 0xFF25252B);

            // Truncated to whole pixels; the white knob is 4 px wide, centred on this edge, and
            // extends 3 px above and below the 4 px bar.
            int progressWidth = (int) (this.field_22753 * sliderWidth);
            graphics.method_25294(sliderLeft, barY, sliderLeft + progressWidth, barY + barHeight, 0xFF9F5BFF);
            graphics.method_25294(
                sliderLeft + progressWidth - 2,
                barY - 3,
                sliderLeft + progressWidth + 2,
                barY + barHeight + 3,
                0xFFFFFFFF
            );
        }
    }
}
