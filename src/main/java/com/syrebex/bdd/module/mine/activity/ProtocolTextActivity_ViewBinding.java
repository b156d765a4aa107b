/*
 * Binds textProtocol from the activity layout and clears it in unbind; it attaches no click
 * listeners.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class ProtocolTextActivity_ViewBinding implements Unbinder {
  private ProtocolTextActivity target;

  public ProtocolTextActivity_ViewBinding(ProtocolTextActivity target) {
    // The decor view is only filled after setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolTextActivity_ViewBinding(ProtocolTextActivity target, View source) {
    this.target = target;

    target.textProtocol = Utils.findRequiredViewAsType(source, R.id.text_protocol, "field 'textProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolTextActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProtocol = null;
  }
}
