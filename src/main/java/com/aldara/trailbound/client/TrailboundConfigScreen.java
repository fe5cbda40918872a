/*
 * Shows a screen with two volume sliders, for vanilla music and boss music, plus a Done button.
 * The sliders start from the values in TrailboundConfig and write to this screen's two pending
 * fields as they move. Only m_7379_, which the Done button calls, saves both fields with
 * TrailboundConfig.setMusic and then passes the parent screen back to Minecraft.
 */
package com.aldara.trailbound.client;

import com.aldara.trailbound.TrailboundConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Music volume screen, opened from Mods -> Trailbound -> Config. */
public final class TrailboundConfigScreen extends Screen {

    private final Screen parent;
    /**
     * Pending volumes in the slider range 0 to 1; they do not reach the config until m_7379_ runs.
     */
    private double vanilla;
    private double boss;

    public TrailboundConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.trailbound.config.title"));
        this.parent = parent;
        this.vanilla = TrailboundConfig.vanillaMusicVolume();
        this.boss = TrailboundConfig.bossMusicVolume();
    }

    private final class VolumeSlider extends AbstractSliderButton {
        private final String key;
        private final boolean isBoss;

        VolumeSlider(int x, int y, String key, boolean isBoss, double value) {
            super(x, y, 220, 20, Component.m_237119_(), value);
            this.key = key;
            this.isBoss = isBoss;
            // Called here so the label shows the starting value before the slider is first moved.
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // The value is rounded to a whole percent, so 0.755 shows 76%, while anything under
            // 0.005 rounds to 0 and shows the off text.
            int pct = (int) Math.round(f_93577_ * 100.0);
            m_93666_(Component.m_237110_(key,
                    pct == 0 ? Component.m_237115_("screen.trailbound.config.off")
                            : Component.m_237113_(pct + "%")));
        }

        @Override
        protected void m_5697_() {
            // Each slider writes only to the outer field chosen by its isBoss flag.
            if (isBoss) {
                boss = f_93577_;
            } else {
                vanilla = f_93577_;
            }
        }
    }

    @Override
    protected void m_7856_() {
        // Subtracting half of the 220-pixel widget width centres the column; a 480-wide screen
        // gives x = 130.
        int x = f_96543_ / 2 - 110;
        int y = f_96544_ / 2 - 40;
        m_142416_(new VolumeSlider(x, y,
                "screen.trailbound.config.vanilla", false, vanilla));
        m_142416_(new VolumeSlider(x, y + 28,
                "screen.trailbound.config.boss", true, boss));
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(x, y + 70, 220, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 70, 0xFFFFFF);
        graphics.m_280653_(f_96547_,
                Component.m_237115_("screen.trailbound.config.hint"),
                f_96543_ / 2, f_96544_ / 2 - 56, 0xAAAAAA);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Both volumes are saved together before the parent screen is restored.
        TrailboundConfig.setMusic(vanilla, boss);
        Minecraft.m_91087_().m_91152_(parent);
    }
}
