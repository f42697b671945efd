// MessengerService's launch block: runs serviceStartJob (the session collector) in the app's scope.
package sync;

import com.ralvatia.messenger.service.MessengerService;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ServiceStartJob implements Function2 {
    public final MessengerService service;

    public ServiceStartJob(MessengerService service, Continuation completion) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ServiceStartJobKt.serviceStartJob(this.service, (Continuation) completion);
    }
}
