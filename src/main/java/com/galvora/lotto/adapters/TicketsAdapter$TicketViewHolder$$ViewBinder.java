/*
 * Binds the ticket row's views into a TicketViewHolder's fields, wires the delete button to its
 * deleteTicket method, and undoes both on unbind. bind only creates an InnerUnbinder, and that
 * constructor does every lookup. Each lookup is required, so a layout missing one of these ids
 * fails while binding rather than later in setTicket. The unbinder keeps the target and the delete
 * view so that unbind can null the fields and detach the listener, and a second unbind call
 * throws.
 */
package com.galvora.lotto.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

public class TicketsAdapter$TicketViewHolder$$ViewBinder<T extends TicketsAdapter.TicketViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for undoing this binding, since all lookups and
    // listener wiring happen in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TicketsAdapter.TicketViewHolder> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Holds the delete view because the holder has no field for it, and unbind still needs it to
     * remove the click listener.
     */
    private View view2131558645;

    /**
     * target is final so the anonymous click listener below can call deleteTicket on it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.product_name = finder.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
      target.list_item_wrapper = finder.findRequiredViewAsType(source, R.id.list_item_wrapper, "field 'list_item_wrapper'", FrameLayout.class);
      target.footer = finder.findRequiredView(source, R.id.footer, "field 'footer'");
      target.colorIndicator = finder.findRequiredView(source, R.id.colorIndicator, "field 'colorIndicator'");
      target.astrosign = finder.findRequiredViewAsType(source, R.id.astroSign, "field 'astrosign'", TextView.class);
      target.astroSignSymbol = finder.findRequiredViewAsType(source, R.id.astroSignSymbol, "field 'astroSignSymbol'", TextView.class);
      target.astroSignWrapper = finder.findRequiredView(source, R.id.astroSignWrapper, "field 'astroSignWrapper'");
      View view = finder.findRequiredView(source, R.id.delete, "method 'deleteTicket'");
      view2131558645 = view;
      // The debouncing listener collapses rapid repeated taps into one doClick until the main
      // thread runs again, so a quick double tap does not reach deleteTicket twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteTicket();
        }
      });
      // The id order fixes the list index: index 0 is number_grid_1 and index 7 is number_grid_8,
      // and setTicket relies on index i meaning the same cell here and in numbers.
      target.numberWrappers = Utils.listOf(
          finder.findRequiredView(source, R.id.number_grid_1, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_2, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_3, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_4, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_5, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_6, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_7, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_8, "field 'numberWrappers'")
      );
      // Each element is cast because findRequiredView returns a plain View; a view of another type
      // under one of these ids throws ClassCastException here.
      target.numbers = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.number_grid_1_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_2_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_3_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_4_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_5_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_6_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_7_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_8_number, "field 'numbers'")
      );
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat call throws instead of silently doing nothing on fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.product_name = null;
      target.list_item_wrapper = null;
      target.footer = null;
      target.colorIndicator = null;
      target.astrosign = null;
      target.astroSignSymbol = null;
      target.astroSignWrapper = null;
      target.numberWrappers = null;
      target.numbers = null;

      // Removing the listener drops its reference to target, so the delete view no longer keeps
      // the holder reachable.
      view2131558645.setOnClickListener(null);
      view2131558645 = null;

      // Cleared last so a later unbind reaches the guard above.
      this.target = null;
    }
  }
}
