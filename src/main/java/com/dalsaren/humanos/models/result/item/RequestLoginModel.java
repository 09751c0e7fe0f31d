package com.dalsaren.humanos.models.result.item;

/**
 * Payload of a login request for another device. No field of it is read by the app.
 */
public class RequestLoginModel {
}
