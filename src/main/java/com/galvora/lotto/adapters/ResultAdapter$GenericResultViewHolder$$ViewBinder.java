/*
 * Binds the views of the generic lottery result row onto a GenericResultViewHolder, adding to what
 * the base ResultViewHolder binder sets up. bind builds an InnerUnbinder whose constructor first
 * lets the parent look up the shared views and the history click, then fills the astro sign views
 * and two parallel eight-entry lists. unbind clears the parent's bindings first and then this
 * holder's own fields.
 */
package com.galvora.lotto.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.galvora.lotto.R;

public class ResultAdapter$GenericResultViewHolder$$ViewBinder<T extends ResultAdapter.GenericResultViewHolder> extends ResultAdapter$ResultViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResultAdapter.GenericResultViewHolder> extends ResultAdapter$ResultViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails at once if the layout lacks the id; the quoted text names the field in
      // that error.
      target.astrosign = finder.findRequiredViewAsType(source, R.id.astroSign, "field 'astrosign'", TextView.class);
      target.astroSignSymbol = finder.findRequiredViewAsType(source, R.id.astroSignSymbol, "field 'astroSignSymbol'", TextView.class);
      target.astroSignWrapper = finder.findRequiredView(source, R.id.astroSignWrapper, "field 'astroSignWrapper'");
      // Wrappers and numbers are listed in the same grid order, so index i in one list and index i
      // in the other belong to the same slot, which setResult relies on.
      target.numberWrappers = Utils.listOf(
          finder.findRequiredView(source, R.id.number_grid_1, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_2, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_3, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_4, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_5, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_6, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_7, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_8, "field 'numberWrappers'"));
      target.numbers = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.number_grid_1_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_2_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_3_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_4_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_5_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_6_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_7_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_8_number, "field 'numbers'"));
    }

    @Override public void unbind() {
      // Read target before super.unbind, because the parent sets this.target to null; the parent
      // also throws if bindings were already cleared, so a second unbind stops before these lines.
      T target = this.target;

      super.unbind();

      target.astrosign = null;
      target.astroSignSymbol = null;
      target.astroSignWrapper = null;
      target.numberWrappers = null;
      target.numbers = null;
    }
  }
}
