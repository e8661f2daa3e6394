/*
 * Returns the input unchanged after a List cast, so a non-list value fails here with
 * ClassCastException.
 */
package app.billing;

import java.util.List;

import app.core.task.TaskFuture;

public class ListCastCallback implements TaskFuture.Transformer {
    public ListCastCallback(BillingManager billing) {
    }

    @Override
    public Object transform(Object input) {
        return (List)input;
    }
}
