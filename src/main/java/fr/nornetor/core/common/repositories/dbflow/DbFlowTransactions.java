package fr.nornetor.core.common.repositories.dbflow;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.util.List;

/**
 * Runs a repository's writes in one transaction of the database that holds the table, then tells
 * the listener (which may be null) how it ended.
 */
public final class DbFlowTransactions {

    private DbFlowTransactions() {
    }

    public static void run(Class<?> table, Runnable transaction, RepositoryTransactionListener listener) {
        try {
            FlowManager.getDatabaseForTable(table).executeTransaction(transaction);
        } catch (RuntimeException e) {
            ExceptionsHandler.handle(e);
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Saves every model (insert or update) in one transaction.
     */
    public static void save(Class<?> table, List<? extends BaseModel> models, RepositoryTransactionListener listener) {
        run(table, () -> {
            for (BaseModel model : models) {
                model.save();
            }
        }, listener);
    }
}
