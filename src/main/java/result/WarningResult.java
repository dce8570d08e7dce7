/*
 * Abstract result base that passes code 1 to BaseResult for subclasses.
 */
package result;

public abstract class WarningResult extends BaseResult {
    public WarningResult() {
        super(1);
    }
}
