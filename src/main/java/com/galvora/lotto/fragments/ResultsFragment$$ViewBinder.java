/*
 * Connects a ResultsFragment to its layout. bind takes the Resources and Theme from the source's
 * Context, and InnerUnbinder assigns four views and five theme-resolved colours to the target. The
 * unbinder holds the target until unbind clears the views and its own reference.
 */
package com.galvora.lotto.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.galvora.lotto.R;

public class ResultsFragment$$ViewBinder<T extends ResultsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    // Colours are resolved with this Context's theme, read once at bind time.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends ResultsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // A missing id or a view of the wrong type stops binding with an exception naming the field.
      // These ids come from fragment_latest_results, which ResultsFragment inflates.
      target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
      target.resultsRecyclerView = finder.findRequiredViewAsType(source, R.id.resultsRecyclerView, "field 'resultsRecyclerView'", RecyclerView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarWrapper = finder.findRequiredView(source, R.id.toolbarWrapper, "field 'toolbarWrapper'");
      target.colorLotto = Utils.getColor(res, theme, R.color.lotto);
      target.colorEuromillions = Utils.getColor(res, theme, R.color.euromillions);
      target.colorKeno = Utils.getColor(res, theme, R.color.keno);
      target.colorJokerplus = Utils.getColor(res, theme, R.color.jokerplus);
      target.colorPick3 = Utils.getColor(res, theme, R.color.pick3);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The int colour fields are left as they are.
      target.swipeLayout = null;
      target.resultsRecyclerView = null;
      target.toolbar = null;
      target.toolbarWrapper = null;

      this.target = null;
    }
  }
}
