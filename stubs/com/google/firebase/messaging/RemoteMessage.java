// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): the app
// reads no field of a received message.
package com.google.firebase.messaging;

public class RemoteMessage {
}
