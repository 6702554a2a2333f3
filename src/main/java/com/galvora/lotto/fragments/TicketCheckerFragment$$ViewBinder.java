/*
 * Binding begins in bind, which hands all the work to an InnerUnbinder. Its constructor looks up
 * each view by id, assigns it to the fragment's field and attaches the click handler. Its unbind
 * undoes every step in turn and may run only once per binding.
 */
package com.galvora.lotto.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

/**
 * Binds TicketCheckerFragment's views and wires the add button to addTicket().
 */
public class TicketCheckerFragment$$ViewBinder<T extends TicketCheckerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and the clicked view between binding and unbinding, so unbind can reverse
   * exactly what the constructor set.
   */
  protected static class InnerUnbinder<T extends TicketCheckerFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from the same view it was attached to.
     */
    private View addTicketView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws when the id is missing from the inflated layout, so the layout
      // ids and these fields must stay in step.
      target.ticketsRecyclerView = finder.findRequiredViewAsType(source, R.id.ticketsRecyclerView, "field 'ticketsRecyclerView'", RecyclerView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarWrapper = finder.findRequiredView(source, R.id.toolbarWrapper, "field 'toolbarWrapper'");
      addTicketView = finder.findRequiredView(source, R.id.addTicket, "method 'addTicket'");
      // The debouncing listener ignores a further click while one is still being handled, so a
      // quick double tap opens one picker.
      addTicketView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addTicket();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ticketsRecyclerView = null;
      target.toolbar = null;
      target.toolbarWrapper = null;

      // Removing the listener drops its reference to the target, so the view no longer holds the
      // fragment.
      addTicketView.setOnClickListener(null);
      addTicketView = null;

      this.target = null;
    }
  }
}
