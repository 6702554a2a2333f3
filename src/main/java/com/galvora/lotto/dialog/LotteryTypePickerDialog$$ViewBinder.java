/*
 * Attaches a click listener to each of the four lottery-type buttons in the picker layout, and
 * detaches all of them on unbind. Each listener forwards the clicked view to the dialog's
 * typeSelected. The views are kept in fields so unbind can clear their listeners, and a second
 * unbind throws.
 */
package com.galvora.lotto.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

public class LotteryTypePickerDialog$$ViewBinder<T extends LotteryTypePickerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LotteryTypePickerDialog> implements Unbinder {
    protected T target;

    /**
     * One field per button, each filled from the lookup that follows it; unbind clears all four.
     */
    private View view2131558580;

    private View view2131558581;

    private View view2131558583;

    private View view2131558582;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A single local is reused for all four lookups, so each view is copied to its own field
      // right after it is found.
      View view;
      view = finder.findRequiredView(source, R.id.pick3, "method 'typeSelected'");
      view2131558580 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so typeSelected can tell the buttons apart by id.
          target.typeSelected(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lotto, "method 'typeSelected'");
      view2131558581 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.typeSelected(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.keno, "method 'typeSelected'");
      view2131558583 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.typeSelected(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.euromillions, "method 'typeSelected'");
      view2131558582 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.typeSelected(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means this binding was already undone, so the call throws rather than
      // reaching the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131558580.setOnClickListener(null);
      view2131558580 = null;
      view2131558581.setOnClickListener(null);
      view2131558581 = null;
      view2131558583.setOnClickListener(null);
      view2131558583 = null;
      view2131558582.setOnClickListener(null);
      view2131558582 = null;

      // Cleared last so a repeat call reaches the guard above.
      this.target = null;
    }
  }
}
