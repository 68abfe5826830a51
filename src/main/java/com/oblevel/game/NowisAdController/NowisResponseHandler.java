package com.oblevel.game.NowisAdController;

/**
 * Callback that receives a fetched response body as a string.
 */
public interface NowisResponseHandler {
	void handle(String received);
}
