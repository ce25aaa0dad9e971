/*
 * Two-argument suspend lambda that records a scan result on the upload worker. invoke builds a
 * fresh copy holding the result via create, then runs invokeSuspend. That step rethrows a failed
 * resume value and appends the result to the worker's maliciousFiles collection.
 */
package unnamed;

import alterel.sandbox.work.FileUploadWorker;

public final class FileUploadCoroutine extends SuspendLambda implements Function2 {
	public Object item;
	public final FileUploadWorker worker;

	public FileUploadCoroutine(FileUploadWorker fileUploadWorker, Continuation continuation) {
		super(2, (Continuation) continuation);
		this.worker = fileUploadWorker;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		FileUploadCoroutine fileUploadCoroutine = new FileUploadCoroutine(this.worker, continuation);
		fileUploadCoroutine.item = obj;
		return fileUploadCoroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((FileUploadCoroutine) create((MediaScanResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		MediaScanResult mediaScanResult = (MediaScanResult) this.item;
		FileUploadWorker fileUploadWorker = this.worker;
		// Completes in a single step, so this lambda never returns the suspended marker.
		fileUploadWorker.maliciousFiles.add(mediaScanResult);
		return Unit.INSTANCE;
	}
}
