package ai.chat.gpt.app;

/**
 * Declares no members. Every method comes from the interfaces listed here.
 */
public abstract class AppWorkerBase implements
        l9.e_2,
        p9.d_2.b_2,
        s9.a_2 {
}
