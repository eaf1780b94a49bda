/*
 * Uploads file contents to the fm.file.saveFile operation. A multipart file is read into memory
 * and handed to the byte-array saveFile. A zip is unpacked, and each entry, capped at the
 * multipart size limit, is uploaded once per channel code. The byte-array method builds the file
 * record and one Base64 FileBean, sends both, and copies the local metadata onto the reply.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.unit.DataSize;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传文件到文件服务器
 */
@Service
public class FileService extends SupperFacade {

	/** 压缩包中一个文件解压后的上限，与上传文件的上限相同 */
	@Value("${spring.servlet.multipart.max-file-size}")
	private DataSize maxFileSize;

	/**
	 * 上传一个文件
	 */
	public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort, String channelCode) {
		// Returns null here, on a read failure, or when the reply is empty, so callers can't tell
		// these cases apart.
		if (null == file) {
			return null;
		}
		try {
			return saveFile(file.getBytes(), file.getOriginalFilename(), tenantCode, fileSort, channelCode);
		} catch (IOException e) {
			logger.error("fm.file.saveFile", e);
			return null;
		}
	}

	/**
	 * 上传压缩文件：压缩包中每个文件为每个渠道（channelCodeStr以逗号分隔，可为空）各上传一份；
	 * 有文件解压后超过上传文件的上限时返回空列表
	 */
	public List<FmFileReDomainBean> saveFiles(MultipartFile file, String tenantCode, String fileSort, String channelCodeStr) throws IOException {
		List<FmFileReDomainBean> fmList = new ArrayList<FmFileReDomainBean>();
		if (null == file) {
			return fmList;
		}
		// A blank string becomes a single null code so each entry is still uploaded once; "a,b"
		// uploads each entry twice.
		String[] channelCodes = StringUtils.isBlank(channelCodeStr) ? new String[] { null } : channelCodeStr.split(",");
		try (ZipInputStream zip = new ZipInputStream(file.getInputStream())) {
			ZipEntry entry;
			while (null != (entry = zip.getNextEntry())) {
				if (entry.isDirectory()) {
					continue;
				}
				// Drops folder paths, so "img/logo.png" becomes "logo.png".
				String fileName = entry.getName().substring(entry.getName().lastIndexOf("/") + 1);
				// Reads one byte past the limit to detect an oversized entry: with a 10485760-byte
				// limit, up to 10485761 bytes are read, and getting all of them marks the entry as
				// too big.
				byte[] bytes = zip.readNBytes((int) maxFileSize.toBytes() + 1);
				if (bytes.length > maxFileSize.toBytes()) {
					logger.error("fm.file.saveFiles", "文件过大：" + fileName);
					// Entries before this one have already been uploaded; only their results are
					// dropped.
					return new ArrayList<FmFileReDomainBean>();
				}
				for (String channelCode : channelCodes) {
					FmFileReDomainBean fmFileReDomainBean = saveFile(bytes, fileName, tenantCode, fileSort, channelCode);
					if (null != fmFileReDomainBean) {
						fmList.add(fmFileReDomainBean);
					}
				}
			}
		}
		return fmList;
	}

	/** 上传文件内容 */
	public FmFileReDomainBean saveFile(byte[] bytes, String fileName, String tenantCode, String fileSort, String channelCode) {
		// The extension is the text after the last dot: "a.tar.gz" gives "gz", and a name with no
		// dot or a null name gives an empty string.
		String fileCtype = null == fileName || fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
		FmFileDomainBean fmFileDomainBean = new FmFileDomainBean();
		fmFileDomainBean.setFileName(fileName);
		fmFileDomainBean.setFileType("0");
		fmFileDomainBean.setFileCtype(fileCtype);
		fmFileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
		fmFileDomainBean.setFileRemark(fileName);
		fmFileDomainBean.setTenantCode(tenantCode);
		fmFileDomainBean.setRootPath(tenantCode + "/");
		FileBean fileBean = new FileBean();
		// Content is sent Base64-encoded, while the size stays the raw byte count.
		fileBean.setBytes(Base64.encodeBase64(bytes));
		fileBean.setFileType(fileCtype);
		fileBean.setOriginalFilename(fileName);
		fileBean.setSize(bytes.length);
		List<FileBean> fileBeanList = new ArrayList<FileBean>();
		fileBeanList.add(fileBean);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.saveFile");
		pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
		pmap.putParamToJson("fileBeanList", fileBeanList);
		FmFileReDomainBean fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
		if (null == fmFileReDomainBean) {
			return null;
		}
		// The reply is overwritten with the request's own metadata; the channel code is not part
		// of the request and only tags the result.
		fmFileReDomainBean.setFileName(fileName);
		fmFileReDomainBean.setFileType(fmFileDomainBean.getFileType());
		fmFileReDomainBean.setFileCtype(fileCtype);
		fmFileReDomainBean.setFileSort(fmFileDomainBean.getFileSort());
		fmFileReDomainBean.setFileRemark(fileName);
		fmFileReDomainBean.setTenantCode(tenantCode);
		fmFileReDomainBean.setChannelCode(channelCode);
		return fmFileReDomainBean;
	}
}
