/*
 * Binds a Pick3TicketFragment to its layout. bind passes the finder and source to InnerUnbinder,
 * whose constructor looks up eight views (three EditTexts, three FrameLayouts, the toolbar and its
 * wrapper) and assigns them to the target. No resources or theme are read, since nothing here is a
 * colour. unbind nulls the same eight fields and releases the target.
 */
package com.galvora.lotto.fragments;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

public class Pick3TicketFragment$$ViewBinder<T extends Pick3TicketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Pick3TicketFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the field if its id is missing or the view is not
      // of the requested type, so the layout must contain all eight.
      target.number_grid_3_number = finder.findRequiredViewAsType(source, R.id.number_grid_3_number, "field 'number_grid_3_number'", EditText.class);
      target.number_grid_2_number = finder.findRequiredViewAsType(source, R.id.number_grid_2_number, "field 'number_grid_2_number'", EditText.class);
      target.number_grid_1_number = finder.findRequiredViewAsType(source, R.id.number_grid_1_number, "field 'number_grid_1_number'", EditText.class);
      target.number_grid_3 = finder.findRequiredViewAsType(source, R.id.number_grid_3, "field 'number_grid_3'", FrameLayout.class);
      target.number_grid_2 = finder.findRequiredViewAsType(source, R.id.number_grid_2, "field 'number_grid_2'", FrameLayout.class);
      target.number_grid_1 = finder.findRequiredViewAsType(source, R.id.number_grid_1, "field 'number_grid_1'", FrameLayout.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // The wrapper is requested as a plain View, so any view type with this id is accepted.
      target.toolbarWrapper = finder.findRequiredView(source, R.id.toolbarWrapper, "field 'toolbarWrapper'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.number_grid_3_number = null;
      target.number_grid_2_number = null;
      target.number_grid_1_number = null;
      target.number_grid_3 = null;
      target.number_grid_2 = null;
      target.number_grid_1 = null;
      target.toolbar = null;
      target.toolbarWrapper = null;

      this.target = null;
    }
  }
}
