/*
 * Contract for showing a prompt from a flag, optionally with a string.
 */
package prompt;

public interface PromptHandler {

    void showPrompt(boolean r);

    void showPrompt(boolean r, String s);
}
