/*
 * Fills ExampleActivity's surfaceView field by looking up the required view in a given root, which
 * defaults to the window's decor view, and clears the field again on unbind.
 */
package com.syrebex.bdd.ad;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  public ExampleActivity_ViewBinding(ExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExampleActivity_ViewBinding(ExampleActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView_main, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    ExampleActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}
