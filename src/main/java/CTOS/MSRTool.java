package CTOS;

class MSRTool extends EMVTool {
}
