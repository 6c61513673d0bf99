/*
 * Base for displayable chat messages, holding their text for getText.
 */
package chat;

public
abstract class UIMessage {
    
    private final java.lang.String text;
    
    private UIMessage(java.lang.String text) {
        super();
        this.text = text;
    }
    
    /**
     * Subclasses call this with a null marker, which is ignored.
     */
    public UIMessage(java.lang.String text, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(text);
    }
    
    public final java.lang.String getText() {
        return this.text;
    }
}
