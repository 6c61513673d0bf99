/*
 * Registers the app's mapper with the merged mapper that data binding consults for every layout.
 */
package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; it joins the app's mapper to the library mappers that
 * the app's mapper lists as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ai.chat.gpt.app.DataBinderMapperImpl());
    }
}
