/*
 * Stand-in for the game's native engine: the native callbacks of MogaController, recorded by
 * Engine.
 */
package org.calranor.geea.engine;

import org.calranor.geea.spark2.MogaController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MogaController.class)
public class ShadowMogaController {
    @Implementation protected void OnConnected(int controllerId) { Engine.receive("OnConnected(" + controllerId + ")"); }
    @Implementation protected void OnDisconnected(int controllerId) { Engine.receive("OnDisconnected(" + controllerId + ")"); }
    @Implementation protected void OnModified(int controllerId) { Engine.receive("OnModified(" + controllerId + ")"); }
}
