package ui.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.i0_2;

import lambdas.Function1;

public final class ViewModelEntry<T extends i0_2> {
   public final Class<T> modelClass;
   public final Function1<CreationExtras, T> initializer;

   public ViewModelEntry(Class modelClass, c0_2.d initializer) {
      this.modelClass = modelClass;
      // The raw cast throws ClassCastException if initializer is not a Function1. The type
      // argument T is not checked.
      this.initializer = (Function1<CreationExtras, T>)(Function1) initializer;
   }
}
