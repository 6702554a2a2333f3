/*
 * Binds the views shared by every result row onto a ResultViewHolder and wires the history button
 * to its showHistory method. The InnerUnbinder keeps the target and the clickable view so unbind
 * can null each bound field, detach the click listener and then drop the target, which marks the
 * bindings as cleared.
 */
package com.galvora.lotto.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

public class ResultAdapter$ResultViewHolder$$ViewBinder<T extends ResultAdapter.ResultViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResultAdapter.ResultViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the history button.
     */
    private View view2131558619;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.product_name = finder.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
      target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
      target.list_item_wrapper = finder.findRequiredViewAsType(source, R.id.list_item_wrapper, "field 'list_item_wrapper'", FrameLayout.class);
      target.footer = finder.findRequiredView(source, R.id.footer, "field 'footer'");
      target.colorIndicator = finder.findRequiredView(source, R.id.colorIndicator, "field 'colorIndicator'");
      View view = finder.findRequiredView(source, R.id.show_history, "method 'showHistory'");
      view2131558619 = view;
      // The debouncing listener drops rapid repeat clicks before they reach showHistory.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showHistory();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call throws instead of touching the
      // cleared view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.product_name = null;
      target.date = null;
      target.list_item_wrapper = null;
      target.footer = null;
      target.colorIndicator = null;

      view2131558619.setOnClickListener(null);
      view2131558619 = null;

      // Cleared last, since subclasses copy target into a local before calling this and this null
      // is the cleared marker.
      this.target = null;
    }
  }
}
