/*
 * Clickable menu sprite that keeps its MainActivity. onClick calls f() on MainActivity.buttonSound
 * only while effectEnabled is set, then calls s(). It then attaches a t modifier built from a
 * HelpButtonListener and two s steps of 0.1f, with 1.0f,1.3f and 1.3f,1.0f.
 */
package com.melravan.jellyworlds;

import com.itxinke.util.ClickableSprite;

/**
 * Menu sprite button. On click it hands HelpButtonListener to a t modifier, together with two s
 * modifiers of 0.1f each.
 */
class HelpButton extends ClickableSprite {
  final MainActivity activity;

  HelpButton(MainActivity activity, float pX, float pY, org.anddev.andengine.opengl.c.c.b pTextureRegion) {
    super(pX, pY, pTextureRegion);
    this.activity = activity;
  }

  @Override
  public void onClick() {
    if (MainActivity.effectEnabled) {
      MainActivity.buttonSound.f();
    }
    s();
    // The listener's first callback does the real work, not onClick itself.
    a(new org.anddev.andengine.d.a.t(
        new HelpButtonListener(this),
        new org.anddev.andengine.d.a.s(0.1f, 1.0f, 1.3f),
        new org.anddev.andengine.d.a.s(0.1f, 1.3f, 1.0f)));
  }
}
