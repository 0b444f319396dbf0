package androidx.databinding;

/**
 * The data binding compiler normally writes this interface, with a getter for each binding
 * adapter class that has instance methods. The app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
