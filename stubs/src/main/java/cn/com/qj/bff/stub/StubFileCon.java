/* Stand-in for the platform's file server: GET /stub/file/{fileCode} answers the bytes that fm.file.* kept. */
package cn.com.qj.bff.stub;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import com.yqbsoft.laser.service.esb.core.router.InternalRouter;

@Controller
public class StubFileCon {

	@Autowired
	private InternalRouter internalRouter;

	@GetMapping("/stub/file/{fileCode}")
	public ResponseEntity<byte[]> file(@PathVariable String fileCode) {
		Map<String, Object> file = internalRouter.getFile(fileCode);
		if (null == file) {
			return ResponseEntity.notFound().build();
		}
		// FileBean's bytes are Base64 text, which JSON carries Base64 encoded once more
		java.util.Base64.Decoder decoder = java.util.Base64.getDecoder();
		return ResponseEntity.ok(decoder.decode(decoder.decode(file.get("bytes").toString())));
	}
}
