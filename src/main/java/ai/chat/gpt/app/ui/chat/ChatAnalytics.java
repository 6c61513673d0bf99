/*
 * Turns user actions on the chat screen into calls on a single analytics tracker, tagging each one
 * with the screen name "chat_screen". Plain taps go through trackClick with a fixed action name.
 * Events that carry a parameter are built as a ScreenAnalyticsEvent, given one string parameter,
 * and sent through trackEvent.
 */
package ai.chat.gpt.app.ui.chat;

import analytics.AnalyticsEvent;

import events.ScreenAnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import tracking.AnalyticsTracker;

public final class ChatAnalytics
{
    private final AnalyticsTracker tracker;

    public ChatAnalytics(AnalyticsTracker mainTracker)
    {
        // Throws immediately on a null tracker, naming the parameter, rather than failing later on
        // the first tracking call.
        Intrinsics.checkNotNullParameter(mainTracker, "mainTracker");
        this.tracker = mainTracker;
    }

    public final void trackAudioRecordClick()
    {
        this.tracker.trackClick("click_audio_record", "chat_screen");
    }

    public final void trackError(String errorMessage)
    {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // The arguments here are screen then message, the reverse of trackClick's order of action
        // then screen.
        this.tracker.trackError("chat_screen", errorMessage);
    }

    public final void trackGoPremiumClick()
    {
        this.tracker.trackClick("click_go_premium", "chat_screen");
    }

    public final void trackMoreClick()
    {
        this.tracker.trackClick("click_more", "chat_screen");
    }

    public final void trackRecordEnd(boolean isCancelled)
    {
        AnalyticsEvent event = new ScreenAnalyticsEvent("chat_screen", "click_audio_record_end");
        // The flag is stored as the text "true" or "false", because the parameter is written with
        // putString.
        event.getParams().putString("is_recording_cancelled", String.valueOf(isCancelled));
        this.tracker.trackEvent(event);
    }

    public final void trackScreenView()
    {
        this.tracker.trackScreen("chat_screen");
    }

    public final void trackSendClick()
    {
        this.tracker.trackClick("click_send", "chat_screen");
    }

    public final void trackShowSuggestionsClick()
    {
        this.tracker.trackClick("click_show_suggestions", "chat_screen");
    }

    public final void trackSuggestionSelected(String suggestion)
    {
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        AnalyticsEvent event = new ScreenAnalyticsEvent("chat_screen", "click_select_suggestion");
        // The raw suggestion text becomes the parameter value as it is.
        event.getParams().putString("suggestion_name", suggestion);
        this.tracker.trackEvent(event);
    }

    public final void trackTutorialSuggestionSelected(String suggestion)
    {
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        // Uses the same parameter key as trackSuggestionSelected, so only the event name separates
        // picks made from the tutorial.
        AnalyticsEvent event = new ScreenAnalyticsEvent("chat_screen", "click_select_suggestion_from_tutorial");
        event.getParams().putString("suggestion_name", suggestion);
        this.tracker.trackEvent(event);
    }
}
