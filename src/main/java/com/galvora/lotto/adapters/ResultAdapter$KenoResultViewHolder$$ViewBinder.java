/*
 * Binds the views of the keno result row onto a KenoResultViewHolder, on top of the base
 * ResultViewHolder binding. The InnerUnbinder constructor lets the parent bind the name, date,
 * wrapper, footer, color indicator and history click first. It then collects twenty grid wrappers
 * and twenty number text views into two lists in matching order. unbind calls the parent to clear
 * the shared fields and the click listener, then nulls the two lists.
 */
package com.galvora.lotto.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.galvora.lotto.R;

public class ResultAdapter$KenoResultViewHolder$$ViewBinder<T extends ResultAdapter.KenoResultViewHolder> extends ResultAdapter$ResultViewHolder$$ViewBinder<T> {
  /**
   * Returns the unbinder right away; all views are looked up and assigned while it is constructed,
   * so the holder is ready when bind returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ResultAdapter.KenoResultViewHolder> extends ResultAdapter$ResultViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The parent constructor must run first: it stores target, which unbind later reads, and
      // binds the shared views the keno holder also uses.
      super(target, finder, source);

      // Twenty slots here, against eight in the generic row; KenoResultViewHolder.setResult hides
      // every slot from its filled count up to index 19, so this list must keep exactly twenty
      // entries in grid order.
      target.numberWrappers = Utils.listOf(
          finder.findRequiredView(source, R.id.number_grid_1, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_2, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_3, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_4, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_5, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_6, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_7, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_8, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_9, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_10, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_11, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_12, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_13, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_14, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_15, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_16, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_17, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_18, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_19, "field 'numberWrappers'"), 
          finder.findRequiredView(source, R.id.number_grid_20, "field 'numberWrappers'"));
      // Each cast assumes the id names a TextView in the keno layout; entry i pairs with wrapper i
      // above, for example numbers.get(4) is the text inside number_grid_5.
      target.numbers = Utils.listOf(
          (TextView) finder.findRequiredView(source, R.id.number_grid_1_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_2_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_3_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_4_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_5_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_6_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_7_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_8_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_9_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_10_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_11_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_12_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_13_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_14_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_15_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_16_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_17_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_18_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_19_number, "field 'numbers'"), 
          (TextView) finder.findRequiredView(source, R.id.number_grid_20_number, "field 'numbers'"));
    }

    @Override public void unbind() {
      // Copied before super.unbind because the parent nulls this.target; if bindings were already
      // cleared the parent throws, so these fields are left as they are.
      T target = this.target;

      super.unbind();

      target.numberWrappers = null;
      target.numbers = null;
    }
  }
}
