/*
 * Holds one FAQ entry as two Android string resource ids, one for the question and one for the
 * answer, plus a flag for whether the entry is shown expanded. The item is immutable, so changing
 * the flag means building a new item with copy. Because equals and hashCode include the flag, the
 * expanded and collapsed forms of the same question are unequal and hash differently.
 */
package chat;

public
final class FaqItem {
    
    private final @androidx.annotation.StringRes
    int question;
    
    private final @androidx.annotation.StringRes
    int answer;
    
    private final boolean expanded;
    
    public FaqItem(@androidx.annotation.StringRes
    int question, @androidx.annotation.StringRes
    int answer, boolean expanded) {
        this.question = question;
        this.answer = answer;
        this.expanded = expanded;
    }
    
    public final FaqItem copy(int question, int answer, boolean expanded) {
        return new FaqItem(question, answer, expanded);
    }
    
    public @androidx.annotation.StringRes()
    int getAnswer() {
        return this.answer;
    }
    
    public @androidx.annotation.StringRes()
    int getQuestion() {
        return this.question;
    }
    
    public boolean isExpanded() {
        return this.expanded;
    }
    
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaqItem)) {
            return false;
        }
        FaqItem faq = (FaqItem) other;
        if (this.question != faq.question) {
            return false;
        }
        if (this.answer != faq.answer) {
            return false;
        }
        if (this.expanded != faq.expanded) {
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        int result = question;
        result = 31 * result + answer;
        // Folds the flag in as 1 or 0. For question 1, answer 2 and expanded true, the result is
        // (1*31+2)*31+1 = 1024.
        result = 31 * result + (expanded ? 1 : 0);
        return result;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "Faq(question=" + question + ", answer=" + answer + ", isExpanded=" + expanded + ')';
    }
}
