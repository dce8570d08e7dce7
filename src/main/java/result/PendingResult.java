/*
 * Abstract result base that passes code 2 to BaseResult for subclasses.
 */
package result;

public abstract class PendingResult extends BaseResult {
    public PendingResult() {
        super(2);
    }
}
