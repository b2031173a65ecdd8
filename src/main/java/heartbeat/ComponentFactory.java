/*
 * Builds Firebase components, with kind choosing which one. Kind 0 makes a HeartbeatController
 * from the container's context, the app's persistence key, the heartbeat consumers, the user-agent
 * provider and a qualified executor. Kind 1 hands off to FirebaseMessagingRegistrar and every
 * other value to RemoteConfigRegistrar, each given the stored qualifier.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
  public final int kind;
  public final Qualified qualifier;

  public ComponentFactory(Qualified qualifier, int kind) {
    this.kind = kind;
    this.qualifier = qualifier;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (this.kind) {
      case 0:
        // The executor is looked up under the stored qualifier, so a qualified Executor must be
        // registered.
        return new HeartbeatController(
          container.get(Context.class),
          container.get(FirebaseApp.class).getPersistenceKey(),
          container.setOf(HeartBeatConsumer.class),
          container.getProvider(UserAgentPublisher.class),
          (Executor) container.get(this.qualifier));
      case 1:
        return FirebaseMessagingRegistrar.createComponent(this.qualifier, container);
      // Any kind other than 0 or 1, negative values included, ends here.
      default:
        return RemoteConfigRegistrar.createComponent(this.qualifier, container);
    }
  }
}
