/*
 * Result subclass that passes code 0 to BaseResult, as SuccessResult does.
 */
package result;

public class DefaultResult extends BaseResult {
    public DefaultResult() {
        super(0);
    }
}
