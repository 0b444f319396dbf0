/*
 * Pairs a ViewModel class with the function that builds an instance from CreationExtras. The
 * constructor accepts raw types and casts the initializer to the typed form without checking it.
 */
package ui.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelEntry<T extends ViewModel> {
   public final Class<T> modelClass;
   public final Function1<CreationExtras, T> initializer;

   public ViewModelEntry(Class modelClass, Function1 initializer) {
      this.modelClass = modelClass;
      this.initializer = (Function1<CreationExtras, T>)(Function1) initializer;
   }
}
