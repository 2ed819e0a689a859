/*
 * A Kotlin one-argument function object that writes the stored width into a view's layout params
 * and returns that same view.
 */
package com.dalmevik.oldhindivideosong.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Sets a fixed width on the given item view.
public final class ItemWidthSetter extends Lambda implements Function1 {
   public final int width;

   @Override
   public Object invoke(Object item) {
      View view = (View)item;
      if (view == null) {
         String paramName = "view";
         Intrinsics.checkNotNullParameter(view, paramName);
         throw null;
      } else {
         ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
         // The params object is changed in place and then set back, so the view requests a new
         // layout with the new width.
         layoutParams.width = this.width;
         view.setLayoutParams(layoutParams);
         return view;
      }
   }

   public ItemWidthSetter(int width) {
      super(1);
      this.width = width;
   }
}
