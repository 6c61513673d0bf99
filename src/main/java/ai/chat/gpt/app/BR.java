/*
 * Maps each layout variable name to the int id that bindings compare in setVariable; _all, 0,
 * stands for every property at once.
 */
package ai.chat.gpt.app;

/**
 * Ids of the layout variables, as passed to setVariable and notifyPropertyChanged; they are the
 * numbers the bindings already pass as literals.
 */
public class BR {
    public static final int _all = 0;
    public static final int label = 1;
    public static final int state = 2;
    public static final int suggestion = 4;
    public static final int viewModel = 8;
}
